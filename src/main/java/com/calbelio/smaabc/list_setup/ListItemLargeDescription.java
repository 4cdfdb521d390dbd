/*
 * Holds a title and an Integer tag as an Item whose kind flags report only isItemLargeDescription
 * as true. Both values are set once by the constructor and returned unchanged by the getters.
 */
package com.calbelio.smaabc.list_setup;

public class ListItemLargeDescription implements Item {
    private final String title;
    /**
     * Boxed, so it may be null; the constructor rejects neither a missing tag nor a missing title.
     */
    private final Integer tag;

    public ListItemLargeDescription(String title, Integer tag) {
        this.title = title;
        this.tag = tag;
    }

    /**
     * Returns the title as passed, with no trimming or length limit applied.
     */
    public String getTitle() {
        return title;
    }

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

    /**
     * This is the only true flag. isItemDescription stays false, so this row and a plain
     * description row are told apart by these two flags.
     */
    @Override
    public boolean isItemLargeDescription() {
        return true;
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
        // Constant like the other flags, leaving isItemLargeDescription as the only true one.
        return false;
    }
}
