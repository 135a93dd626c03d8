// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served): the identifier supplier handed
// to an IIdentifierListener.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
