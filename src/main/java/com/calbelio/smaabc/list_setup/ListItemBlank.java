/*
 * Stateless list entry that carries no data at all: its constructor does nothing and it has no
 * fields or getters. Its whole meaning comes from the Item type queries, of which only isItemBlank
 * returns true. Code holding a plain Item can therefore spot a blank entry by that flag alone.
 * Because it holds nothing, any one instance behaves exactly like any other.
 */
package com.calbelio.smaabc.list_setup;

public class ListItemBlank implements Item {

    /**
     * Empty no-argument constructor; there is no state to initialise, so creating one has no side
     * effects.
     */
    public ListItemBlank()
    {
    }

    @Override
    public boolean isSection()
    {
        return false;
    }

    /**
     * The only type query answering true for this class; a blank entry offers no title or tag
     * getter, so this flag is all the information it provides.
     */
    @Override
    public boolean isItemBlank()
    {
        return true;
    }

    @Override
    public boolean isItemInput()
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
    public boolean isItemZone() {
        return false;
    }

    @Override
    public boolean isItemSchedule() {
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
    public boolean isItemTextSubtextOption() { return false; }

    @Override
    public boolean isItemContact() {
        return false;
    }

    @Override
    public boolean isItemLargeDescription() {
        return false;
    }

    @Override
    public boolean isItemResource() { return false; }

    @Override
    public boolean isItemSubtitleImage() {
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
    public boolean isItemArid() {
        return false;
    }
}
