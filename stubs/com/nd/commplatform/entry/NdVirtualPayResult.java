// Stand-in for the 91 platform SDK: the result of a purchase.
package com.nd.commplatform.entry;

public class NdVirtualPayResult {
}
