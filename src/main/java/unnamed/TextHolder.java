/*
 * Mutable holder for four strings. All four have setters, but only the fourth has a getter; the
 * others are read through their public fields.
 */
package unnamed;

public final class TextHolder {
    public String first;
    public String second;
    public String third;
    public String fourth;

    public final String getFourth() {
        return this.fourth;
    }

    public final void setFirst( String value) {
       this.first = value;
    }

    public final void setSecond( String value) {
        this.second = value;
    }

    public final void setThird( String value) {
        this.third = value;
    }

    public final void setFourth( String value) {
        this.fourth = value;
    }
}
