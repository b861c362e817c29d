// Stand-in for the 91 platform SDK: which page of a list to ask for; pages count from 1.
package com.nd.commplatform.entry;

public class NdPagination {
	private int pageIndex;
	private int pageSize;

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}
}
