/*
 * Immutable list entry holding a title, an Integer tag and an Integer index, each returned
 * unchanged by its getter. It implements Item with a constant answer per type predicate, and
 * isItemText is the only one that returns true. That flag lets a holder of an Item identify the
 * entry before casting it. The index is kept alongside the tag without validation, so its meaning
 * and range are set entirely by whoever builds the entry.
 */
package com.calbelio.smaabc.list_setup;

public class ListItemText implements Item{

    private final String title;
    private final Integer tag;
    private final Integer index;

    /**
     * All three arguments are stored without checks. A null tag or index passes through to the
     * getters, and unboxing it to int at the caller then raises NullPointerException.
     */
    public ListItemText(String title, Integer tag, Integer index) {
        this.title = title;
        this.tag = tag;
        this.index = index;
    }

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

    /**
     * Returns the index given to the constructor; the value never changes afterwards.
     */
    public Integer getIndex(){ return index; }

    @Override
    public boolean isItemBlank() {
        return false;
    }

    @Override
    public boolean isItemInput() {
        return false;
    }

    @Override
    public boolean isItemAction() {
        return false;
    }

    /**
     * The single predicate returning true here; every other override in the class returns false.
     */
    @Override
    public boolean isItemText() {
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
    public boolean isSectionHourlyForecast() {
        return false;
    }

    @Override
    public boolean isSectionForecast() {
        return false;
    }

    @Override
    public boolean isItemSpinner() {
        return false;
    }

    @Override
    public boolean isItemDescription() {
        return false;
    }

    @Override
    public boolean isItemInputText() {
        return false;
    }

    @Override
    public boolean isItemField() {
        return false;
    }

    @Override
    public boolean isItemSubtitle() {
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
    public boolean isItemZone() {
        return false;
    }

    @Override
    public boolean isItemOption() {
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
    public boolean isItemSchedule() {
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
    public boolean isItemTextSubtextOption() {
        return false;
    }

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

    @Override
    public boolean isItemMultipleData() {
        return false;
    }

    @Override
    public boolean isItemArid(){ return false;};
}
