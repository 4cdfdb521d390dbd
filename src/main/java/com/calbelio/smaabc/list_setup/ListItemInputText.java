/*
 * Holds the text, placeholder and Integer tag of a title-less input row as an Item whose kind
 * flags report only isItemInputText as true. The constructor stores its three arguments in private
 * final fields, and the getters hand them back unchanged, null included.
 */
package com.calbelio.smaabc.list_setup;

/**
 *  Basic Item for an ListItemInputText has Text and Hint
 **/

public class ListItemInputText implements Item {
    private final String text;
    /**
     * Kept separately from text, so each is read through its own getter and neither replaces the
     * other.
     */
    private final String placeHolder;
    private final Integer tag;

    /**
     * Fields are final and set only here, so a row with different text needs a new instance; the
     * two Strings are positional and swap without a compile error.
     */
    public ListItemInputText(String text, String placeHolder, Integer tag) {
        this.text = text;
        this.placeHolder = placeHolder;
        this.tag = tag;
    }

    public String getText() {
        return text;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    /**
     * May return null, since tag is a boxed Integer stored without checks.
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

    /**
     * This is the only true flag. isItemInput stays false, so this row is not taken for
     * ListItemInput, which also has a title.
     */
    @Override
    public boolean isItemInputText() {
        return true;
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

    @Override
    public boolean isItemDataImage() {
        return false;
    }

    @Override
    public boolean isItemSlider() {
        return false;
    }

    @Override
    public boolean isItemTextOption() {
        return false;
    }

    @Override
    public boolean isItemMultipleData() {
        return false;
    }

    /**
     * Constant like the other flags, leaving isItemInputText as the only true one.
     */
    @Override
    public boolean isItemArid() {
        return false;
    }
}
