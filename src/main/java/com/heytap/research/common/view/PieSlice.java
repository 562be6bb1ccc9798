/*
 * Immutable value pairing a float amount with an int color, with value-based equality, hashing and
 * a readable string form.
 */
package com.heytap.research.common.view;

public final class PieSlice {

	public PieSlice(float value, int color) {
		this.value = value;
		this.color = color;
	}

    public final int getColor() {
        return color;
    }

    private final int color;

    public final float getValue() {
        return value;
    }

    private final float value;

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PieSlice)) {
			return false;
		}
		PieSlice pieSlice = (PieSlice) obj;
		// Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, unlike ==, which
		// keeps equals consistent with Float.hashCode.
		if (Float.compare(value, pieSlice.value) != 0) {
			return false;
		}
		return color == pieSlice.color;
	}

	@Override
	public int hashCode() {
		return (Float.hashCode(value) * 31) + Integer.hashCode(color);
	}

	@Override
	public String toString() {
		return "PieSlice(value=" + value + ", color=" + color + ")";
	}
}
