/*
 * Holds two int values returned for a sign action, signStatus and signVoucher; each stays 0 until
 * set and is read or written through plain accessors.
 */
package com.obvotro.reader.data.signin.model;

public class SignStatus {

    private int signStatus;
    private int signVoucher;

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public int getSignVoucher() {
        return signVoucher;
    }

    public void setSignVoucher(int signVoucher) {
        this.signVoucher = signVoucher;
    }
}
