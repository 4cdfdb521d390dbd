/*
 * Holds a five-day forecast row as an Item whose kind flags report only isItemForecast as true.
 * The constructor copies its thirty arguments one-to-one into public final fields, and readers
 * take those fields directly because no getters exist. Day d's String sits at value(5d−4), its
 * four Doubles follow it, and its wind speed sits at value(25+d). Nothing is checked or converted,
 * so any argument, null included, is stored as passed.
 */
package com.calbelio.smaabc.list_setup;

public class ListItemForecast implements Item {

    /**
     * The first twenty-five values fall into five days of one String followed by four Doubles;
     * value26 to value30 hold the five days' wind speeds.
     */
    public final String value1;
    /**
     * For day 1 this group is value1 plus value2 to value5; day 2 starts at value6, and each later
     * day shifts by five, so day 4's String is value16.
     */
    public final Double value2, value3, value4, value5;

    public final String value6;
    public final Double value7, value8, value9, value10;

    public final String value11;
    public final Double value12, value13, value14, value15;

    public final String value16;
    public final Double value17, value18, value19, value20;

    public final String value21;
    /**
     * This declaration runs past the fifth day's four Doubles into value26 to value30, so all nine
     * share the boxed Double type and any of them may be null.
     */
    public final Double value22, value23, value24, value25, value26, value27, value28, value29, value30;

    /**
     * Arguments are positional and mostly Doubles, so swapping two of them compiles and silently
     * moves a value to another day or slot. For example, day 3's wind speed must be the 28th
     * argument (25 + 3), and day 3's String the 11th (5 × 3 − 4).
     */
    public ListItemForecast(String value1, Double value2, Double value3, Double value4, Double value5,
            String value6, Double value7, Double value8, Double value9, Double value10,
            String value11, Double value12, Double value13, Double value14, Double value15,
            String value16, Double value17, Double value18, Double value19, Double value20,
            String value21, Double value22, Double value23, Double value24, Double value25,
            Double value26, Double value27, Double value28, Double value29, Double value30) {
        // Every field is final and set only here, so a changed forecast needs a new instance.
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.value9 = value9;
        this.value10 = value10;
        this.value11 = value11;
        this.value12 = value12;
        this.value13 = value13;
        this.value14 = value14;
        this.value15 = value15;
        this.value16 = value16;
        this.value17 = value17;
        this.value18 = value18;
        this.value19 = value19;
        this.value20 = value20;
        this.value21 = value21;
        this.value22 = value22;
        this.value23 = value23;
        this.value24 = value24;
        this.value25 = value25;
        this.value26 = value26;
        this.value27 = value27;
        this.value28 = value28;
        this.value29 = value29;
        this.value30 = value30;
    }

    /**
     * Each kind flag below returns a constant, so an instance's kind cannot change after
     * construction.
     */
    @Override
    public boolean isSection() {
        return false;
    }

    @Override
    public boolean isItemBlank() {
        return false;
    }

    @Override
    public boolean isItemInput() {
        return false;
    }

    @Override
    public boolean isItemInputText() {
        return false;
    }

    @Override
    public boolean isItemSpinner() {
        return false;
    }

    @Override
    public boolean isItemAction() {
        return false;
    }

    @Override
    public boolean isItemText() {
        return false;
    }

    @Override
    public boolean isItemTextOption() {
        return false;
    }

    @Override
    public boolean isItemField() {
        return false;
    }

    @Override
    public boolean isItemZone() {
        return false;
    }

    @Override
    public boolean isItemSubtitle() {
        return false;
    }

    @Override
    public boolean isItemDescription() {
        return false;
    }

    @Override
    public boolean isItemOption() {
        return false;
    }

    @Override
    public boolean isItemTextSubtextOption() {
        return false;
    }

    @Override
    public boolean isItemStepper() {
        return false;
    }

    @Override
    public boolean isItemSelectLocation() {
        return false;
    }

    @Override
    public boolean isItemCurrentConditions() {
        return false;
    }

    @Override
    public boolean isItemHourlyForecast() {
        return false;
    }

    /**
     * This is the only flag that answers true, so code holding a plain Item can recognise a
     * forecast row by it before reading the value fields.
     */
    @Override
    public boolean isItemForecast() {
        return true;
    }

    @Override
    public boolean isItemSchedule() {
        return false;
    }

    @Override
    public boolean isSectionHourlyForecast() {
        return false;
    }

    /**
     * Stays false, so this row is not reported as a forecast section, only as a forecast item.
     */
    @Override
    public boolean isSectionForecast() {
        return false;
    }

    @Override
    public boolean isItemContact() {
        return false;
    }

    @Override
    public boolean isItemLargeDescription() {
        return false;
    }

    @Override
    public boolean isItemResource() {
        return false;
    }

    @Override
    public boolean isItemSubtitleImage() {
        return false;
    }

    @Override
    public boolean isItemDataImage() {
        return false;
    }

    @Override
    public boolean isItemSlider() {
        return false;
    }

    @Override
    public boolean isItemMultipleData() {
        return false;
    }

    /**
     * Last of the constant false flags; with the others it keeps isItemForecast as this class's
     * only true flag.
     */
    @Override
    public boolean isItemArid() {
        return false;
    }
}
