/*
 * A recharge tier that is parsed by Gson and handed on as a Parcelable.
 */
package com.obvotro.reader.api.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *class describe 充值档位: cnyPrice 元 buys bookBean 热币 plus giftBean 热券; superscript 1 = first-recharge badge.
 * Parcelable: handed to the payment dialog as an argument.
 */
public class PayConfigBean implements Parcelable {

    private double cnyPrice;
    private double bookBean;
    private double giftBean;
    private int superscript;

    /**
     * Must read the fields in the same order as writeToParcel: three doubles, then an int.
     * Swapping two reads would, for example, put bookBean's value into cnyPrice.
     */
    protected PayConfigBean(Parcel in) {
        cnyPrice = in.readDouble();
        bookBean = in.readDouble();
        giftBean = in.readDouble();
        superscript = in.readInt();
    }

    /**
     * Android needs this static CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<PayConfigBean> CREATOR = new Creator<PayConfigBean>() {
        @Override
        public PayConfigBean createFromParcel(Parcel in) {
            return new PayConfigBean(in);
        }

        @Override
        public PayConfigBean[] newArray(int size) {
            return new PayConfigBean[size];
        }
    };

    public double getCnyPrice() {
        return cnyPrice;
    }

    public double getBookBean() {
        return bookBean;
    }

    public double getGiftBean() {
        return giftBean;
    }

    public int getSuperscript() {
        return superscript;
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay in step with the Parcel constructor.
        dest.writeDouble(cnyPrice);
        dest.writeDouble(bookBean);
        dest.writeDouble(giftBean);
        dest.writeInt(superscript);
    }
}
