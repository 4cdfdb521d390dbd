/*
 * Holds a text and an Integer tag as an Item whose kind flags report only isItemSelectLocation as
 * true. Both values are set once in the constructor and read back unchanged through the two
 * getters.
 */
package com.calbelio.smaabc.list_setup;

public class ListItemSelectLocation implements Item {
    /**
     * Stored as passed; a null or empty text is not rejected.
     */
    private final String text;
    private final Integer tag;

    /**
     * Takes the same argument types as ListItemLargeDescription, a String then an Integer, so the
     * class chosen and its kind flag are what separate the two.
     */
    public ListItemSelectLocation(String text, Integer tag) {
        this.text = text;
        this.tag = tag;
    }

    public String getText() {
        return text;
    }

    /**
     * Boxed Integer, so this returns null when the constructor got null.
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

    /**
     * This is the only true flag, so code holding an Item can test it to know that a cast to this
     * class gives access to getText and getTag.
     */
    @Override
    public boolean isItemSelectLocation() {
        return true;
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
    public boolean isItemMultipleData() {
        return false;
    }

    @Override
    public boolean isItemArid() {
        // Constant like the other flags, leaving isItemSelectLocation as the only true one.
        return false;
    }
}
