// Stand-in for the 91 platform SDK: an order.
package com.nd.commplatform.entry;

public class NdBuyInfo {
}
