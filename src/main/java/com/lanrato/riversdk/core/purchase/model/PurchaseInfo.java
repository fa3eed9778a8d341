/*
 * An immutable record of one purchase, handed from the game's pay call to the payment page as an
 * Intent extra, which is why it is Serializable.
 */
package com.lanrato.riversdk.core.purchase.model;

import java.io.Serializable;

/** The purchase that the select-payment page carries. */
public class PurchaseInfo implements Serializable {
    public final String uid;
    public final String productId;
    public final String productName;
    public final String gameOrderId;
    /**
     * A float, so 4.99f comes back as the text 4.99 through String.valueOf, which is the form the
     * page URL carries.
     */
    public final float price;

    public PurchaseInfo(String uid, String productId, String productName, String gameOrderId, float price) {
        this.uid = uid;
        this.productId = productId;
        this.productName = productName;
        this.gameOrderId = gameOrderId;
        this.price = price;
    }
}
