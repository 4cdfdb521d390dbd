/*
 * Holds six title/value pairs plus an Integer tag as an Item whose kind flags report only
 * isItemMultipleData as true. Pair n is read through getTitleN and getValueN, so the two getters
 * with the same number belong together. The constructor copies its thirteen arguments into private
 * final fields without checks, and every getter returns its field unchanged, null included.
 */
package com.calbelio.smaabc.list_setup;

public class ListItemMultipleData implements Item {

    /**
     * Twelve separate String fields rather than arrays, so the number of pairs is fixed at six and
     * cannot be looped over.
     */
    private final String title1, title2, title3, title4, title5, title6, value1, value2, value3, value4, value5, value6;
    private final Integer tag;

    /**
     * Arguments come as all six titles, then all six values, then the tag, so value n is argument
     * 6 + n. For pair 4, title4 is the 4th argument and value4 the 10th. The first twelve are all
     * Strings, so a swapped pair still compiles.
     */
    public ListItemMultipleData(
            String title1,String title2,String title3,String title4,String title5,String title6,
            String value1,String value2, String value3,String value4,String value5, String value6, Integer tag) {
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.title4 = title4;
        this.title5 = title5;
        this.title6 = title6;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.tag = tag;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

    public String getTitle4() {
        return title4;
    }

    public String getTitle5() {
        return title5;
    }

    public String getTitle6() {
        return title6;
    }

    /**
     * Paired with getTitle1, although it is passed six arguments later in the constructor.
     */
    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public String getValue4() {
        return value4;
    }

    public String getValue5() {
        return value5;
    }

    public String getValue6() {
        return value6;
    }

    /**
     * Boxed Integer, so this can be null if none was passed.
     */
    public Integer getTag() {
        return tag;
    }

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

    /**
     * Flags here are listed in a different order than in the other row classes; order has no
     * effect because each is a separate override.
     */
    @Override
    public boolean isItemSlider() {
        return false;
    }

    @Override
    public boolean isItemDataImage() {
        return false;
    }

    @Override
    public boolean isItemTextOption() {
        return false;
    }

    /**
     * This is the only true flag, marking this object as the six-pair row.
     */
    @Override
    public boolean isItemMultipleData() {
        return true;
    }

    @Override
    public boolean isItemArid() {
        return false;
    }
}
