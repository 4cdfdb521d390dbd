/*
 * Immutable list entry holding a title and an integer tag, set once in the constructor and read
 * back through two getters. It implements Item by answering every type query with false except
 * isItemAction, which returns true. Code holding a plain Item can therefore tell this kind of
 * entry apart from the others without checking its class. No field can change after construction.
 */
package com.calbelio.smaabc.list_setup;

public class ListItemAction implements Item {

    private final String title;
    /**
     * Boxed Integer rather than int, so null is accepted and getTag returns it unchanged; unboxing
     * that result into an int would then throw NullPointerException.
     */
    private final Integer tag;

    /**
     * Stores both arguments as given with no checks, so null or empty values pass straight through
     * to the getters.
     */
    public ListItemAction(String title, Integer tag) {
        this.title = title;
        this.tag = tag;
    }


    public String getTitle() {
        return this.title;
    }

    public Integer getTag() {
        return this.tag;
    }

    @Override
    public boolean isSection()
    {
        return false;
    }

    @Override
    public boolean isItemBlank()
    {
        return false;
    }

    @Override
    public boolean isItemInput()
    {
        return false;
    }

    @Override
    public boolean isItemInputText()
    {
        return false;
    }

    @Override
    public boolean isItemSpinner()
    {
        return false;
    }

    @Override
    public boolean isItemAction()
    {
        return true;
    }

    @Override
    public boolean isItemText()
    {
        return false;
    }

    @Override
    public boolean isItemField()
    {
        return false;
    }

    @Override
    public boolean isItemZone() { return false; }

    @Override
    public boolean isItemSubtitle() { return false; }

    @Override
    public boolean isItemDescription() {
        return false;
    }

    @Override
    public boolean isItemOption() {
        return false;
    }

    @Override
    public boolean isItemTextSubtextOption() { return false; }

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

    @Override
    public boolean isItemArid() {
        return false;
    }
}
