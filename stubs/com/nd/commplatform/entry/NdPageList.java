// Stand-in for the 91 platform SDK: one page of a list, with the total count of the whole list.
package com.nd.commplatform.entry;

import java.util.List;

public class NdPageList<T> {
	private final int totalCount;
	private final List<T> list;

	public NdPageList(int totalCount, List<T> list) {
		this.totalCount = totalCount;
		this.list = list;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public List<T> getList() {
		return list;
	}
}
