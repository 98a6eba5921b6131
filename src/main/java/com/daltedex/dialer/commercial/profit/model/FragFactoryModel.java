package com.daltedex.dialer.commercial.profit.model;

import android.os.Bundle;
import android.os.Parcel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One page of the profit screen: the tab's title, the fragment class that makes the page and the
 * arguments it gets. It travels in an intent; the bundle is written as a parcel.
 */
public class FragFactoryModel implements Serializable {
    public String mTitle;
    public Class<?> mFragment;
    public transient Bundle mBundle;

    public FragFactoryModel(String title, Class<?> fragment, Bundle bundle) {
        mTitle = title;
        mFragment = fragment;
        mBundle = bundle;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(mBundle);
        out.writeObject(parcel.marshall());
        parcel.recycle();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        byte[] bytes = (byte[]) in.readObject();
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        mBundle = parcel.readBundle(FragFactoryModel.class.getClassLoader());
        parcel.recycle();
    }
}
