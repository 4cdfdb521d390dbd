/*
 * Holds eighteen hourly slots as an Item whose kind flags report only isItemHourlyForecast as
 * true. Slot n is the trio timeN, tempN and probN, each stored as a String exactly as passed, so
 * any formatting or numeric parsing must happen before construction. The constructor copies its
 * fifty-four arguments into public final fields without checks, and readers take the fields
 * directly because no getters are defined.
 */
package com.calbelio.smaabc.list_setup;

public class ListItemHourlyForecast implements Item {

    /**
     * Slot times; time1 pairs with temp1 and prob1, and so on up to time18, so all three groups
     * keep eighteen entries each.
     */
    public final String time1, time2, time3, time4, time5, time6, time7, time8, time9,
            time10, time11, time12, time13, time14, time15, time16, time17, time18;

    /**
     * Kept as String rather than a number, so each entry holds whatever text the caller formatted,
     * and null is accepted.
     */
    public final String temp1, temp2, temp3, temp4, temp5, temp6, temp7, temp8, temp9,
            temp10, temp11, temp12, temp13, temp14, temp15, temp16, temp17, temp18;

    /**
     * Third part of each slot; probN belongs to the same slot as timeN and tempN.
     */
    public final String prob1, prob2, prob3, prob4, prob5, prob6, prob7, prob8, prob9,
            prob10, prob11, prob12, prob13, prob14, prob15, prob16, prob17, prob18;

    /**
     * Arguments come group by group, not slot by slot: all eighteen times first, then eighteen
     * temps, then eighteen probs. So slot n's temp is argument 18 + n and its prob is argument 36
     * + n; for slot 5 these are the 23rd and 41st arguments. Every parameter is a String, so a
     * misplaced argument still compiles.
     */
    public ListItemHourlyForecast(
            String time1, String time2, String time3, String time4, String time5, String time6, String time7,
            String time8, String time9, String time10, String time11, String time12, String time13, String time14,
            String time15, String time16, String time17, String time18,
            String temp1, String temp2, String temp3, String temp4, String temp5, String temp6, String temp7,
            String temp8, String temp9, String temp10, String temp11, String temp12, String temp13, String temp14,
            String temp15, String temp16, String temp17, String temp18,
            String prob1, String prob2, String prob3, String prob4, String prob5, String prob6, String prob7,
            String prob8, String prob9, String prob10, String prob11, String prob12, String prob13, String prob14,
            String prob15, String prob16, String prob17, String prob18) {

        this.time1 = time1;
        this.time2 = time2;
        this.time3 = time3;
        this.time4 = time4;
        this.time5 = time5;
        this.time6 = time6;
        this.time7 = time7;
        this.time8 = time8;
        this.time9 = time9;
        this.time10 = time10;
        this.time11 = time11;
        this.time12 = time12;
        this.time13 = time13;
        this.time14 = time14;
        this.time15 = time15;
        this.time16 = time16;
        this.time17 = time17;
        this.time18 = time18;

        // Assignments follow the same group order as the parameter list, each field taking the
        // argument of the same name.
        this.temp1 = temp1;
        this.temp2 = temp2;
        this.temp3 = temp3;
        this.temp4 = temp4;
        this.temp5 = temp5;
        this.temp6 = temp6;
        this.temp7 = temp7;
        this.temp8 = temp8;
        this.temp9 = temp9;
        this.temp10 = temp10;
        this.temp11 = temp11;
        this.temp12 = temp12;
        this.temp13 = temp13;
        this.temp14 = temp14;
        this.temp15 = temp15;
        this.temp16 = temp16;
        this.temp17 = temp17;
        this.temp18 = temp18;

        this.prob1 = prob1;
        this.prob2 = prob2;
        this.prob3 = prob3;
        this.prob4 = prob4;
        this.prob5 = prob5;
        this.prob6 = prob6;
        this.prob7 = prob7;
        this.prob8 = prob8;
        this.prob9 = prob9;
        this.prob10 = prob10;
        this.prob11 = prob11;
        this.prob12 = prob12;
        this.prob13 = prob13;
        this.prob14 = prob14;
        this.prob15 = prob15;
        this.prob16 = prob16;
        this.prob17 = prob17;
        this.prob18 = prob18;
    }

    /**
     * Each kind flag below returns a constant, so this object's reported kind is fixed.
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

    /**
     * This is the only flag returning true; isSectionHourlyForecast stays false, so the row is not
     * reported as a section.
     */
    @Override
    public boolean isItemHourlyForecast() {
        return true;
    }

    @Override
    public boolean isItemForecast() {
        return false;
    }

    @Override
    public boolean isItemSchedule() {
        return false;
    }

    @Override
    public boolean isSectionHourlyForecast() {
        return false;
    }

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
     * Final constant flag; with the others it leaves isItemHourlyForecast as the only true one.
     */
    @Override
    public boolean isItemArid() {
        return false;
    }
}
