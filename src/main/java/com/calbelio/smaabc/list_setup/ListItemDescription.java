/*
 * Immutable list entry holding just one string, set in the constructor and returned by getTitle.
 * Among its Item type queries only isItemDescription returns true, while isItemLargeDescription
 * returns false, so the two description kinds stay separate flags. Code holding a plain Item can
 * therefore recognise this entry from that one query.
 */
package com.calbelio.smaabc.list_setup;

public class ListItemDescription implements Item {

    /**
     * The entry's only state; unlike the action or contact entries it carries no tag, so two
     * descriptions cannot be told apart by a number.
     */
    private final String title;


    /**
     * Stores the string as given without trimming or null checks, so getTitle may return null or
     * an empty string.
     */
    public ListItemDescription(String title) {
        this.title = title;
    }


    public String getTitle() {
        return this.title;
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
        return false;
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

    /**
     * The true answer that marks this as a description entry; the neighbouring
     * isItemLargeDescription query stays false here.
     */
    @Override
    public boolean isItemDescription() {
        return true;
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
