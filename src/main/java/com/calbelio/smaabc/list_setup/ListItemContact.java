/*
 * Immutable list entry holding a title, a second line of text and an integer tag, each set once in
 * the constructor and returned unchanged by its getter. It implements Item by returning false from
 * every type query except isItemContact. Code holding a plain Item can therefore identify a
 * contact entry by that one flag. The two strings are independent values; nothing here joins,
 * trims or validates them.
 */
package com.calbelio.smaabc.list_setup;

public class ListItemContact implements Item {

    private final String title;
    /**
     * Second string kept separately from the title; it may be null or empty because the
     * constructor stores it without checks.
     */
    private final String secondText;
    private final Integer tag;

    /**
     * Argument order is title, secondText, tag; the two String parameters share a type, so
     * swapping them compiles and only shows up in the returned values.
     */
    public ListItemContact(String title, String secondText, Integer tag) {
        this.title = title;
        this.secondText = secondText;
        this.tag = tag;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSecondText() {
        return this.secondText;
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
        return false;
    }

    @Override
    public boolean isItemText()
    {
        return false;
    }

    @Override
    public boolean isItemTextOption()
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

    /**
     * Only true answer among this class's type queries, which is what makes the contact flag a
     * reliable way to pick this entry out of a mixed list.
     */
    @Override
    public boolean isItemContact() {
        return true;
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
        return false;
    }
}
