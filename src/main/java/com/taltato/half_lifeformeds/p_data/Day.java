/*
 * A Day row holds the dose entered for one day plus the low and high levels that DosageCurve fills
 * in, and it can travel in a Parcel between Android components.
 */
package com.taltato.half_lifeformeds.p_data;

import android.os.Parcel;
import android.os.Parcelable;

public class Day extends InputParser implements Parcelable {
    public static final Parcelable.Creator<Day> CREATOR = new Parcelable.Creator<Day>() {
        public Day createFromParcel(Parcel parcel) {
            return new Day(parcel);
        }

        public Day[] newArray(int size) {
            return new Day[size];
        }
    };
    private double dosage;
    private double high;
    private double low;
    /**
     * Id 0 marks a row not yet stored; DayDao_Impl inserts it as null so that SQLite assigns the
     * next id.
     */
    int id = 0;

    public Day() {
        this.dosage = 0.0D;
        this.low = 0.0D;
        this.high = 0.0D;
    }

    public int describeContents() {
        return 0;
    }

    public double getDosage() {
        return this.dosage;
    }

    public double getHigh() {
        return this.high;
    }

    public int getId() {
        return this.id;
    }

    public double getLow() {
        return this.low;
    }

    public void setDosage(double dosage) {
        this.dosage = dosage;
    }

    public void setDosageFromString(String text) {
        // The text goes through InputParser.parseDouble, so its parsing rules decide the stored
        // dose.
        this.setDosage(this.parseDouble(text));
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Field order here is id, dosage, low, high, and it must match the Parcel constructor
        // exactly.
        parcel.writeInt(this.id);
        parcel.writeDouble(this.dosage);
        parcel.writeDouble(this.low);
        parcel.writeDouble(this.high);
    }

    protected Day(Parcel parcel) {
        this.id = parcel.readInt();
        this.dosage = parcel.readDouble();
        this.low = parcel.readDouble();
        this.high = parcel.readDouble();
    }
}
