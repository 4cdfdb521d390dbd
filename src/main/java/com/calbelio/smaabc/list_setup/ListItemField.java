/*
 * Immutable list entry holding four strings and two integer indices, all fixed at construction and
 * returned unchanged by getters. It carries no tag, so its only integer values are the two
 * indices. Among its Item type queries only isItemField returns true. Code holding a plain Item
 * can therefore recognise a field entry from that flag.
 */
package com.calbelio.smaabc.list_setup;

public class ListItemField implements Item {

    /**
     * Four text values kept separately in constructor order; none is checked, so any may be null
     * or empty.
     */
    private final String title;
    private final String secondText;
    private final String thirdText;
    private final String fourthText;
    /**
     * Same propertyIndex and fieldIndex pair that ListItemDataImage carries; both are boxed and
     * may be null.
     */
    private final Integer propertyIndex;
    private final Integer fieldIndex;

    /**
     * Argument order is title, secondText, thirdText, fourthText, propertyIndex, fieldIndex;
     * adjacent String and Integer parameters share types, so a swap compiles silently.
     */
    public ListItemField(String title, String secondText, String thirdText, String fourthText, Integer propertyIndex, Integer fieldIndex) {
        this.title = title;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.propertyIndex = propertyIndex;
        this.fieldIndex = fieldIndex;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSecondText() {
        return this.secondText;
    }

    public String getThirdText() {
        return this.thirdText;
    }

    public String getFourthText() {
        return this.fourthText;
    }

    /**
     * One-line getters that return the boxed indices; assigning either result to an int throws
     * NullPointerException when the index was null.
     */
    public Integer getPropertyIndex() { return this.propertyIndex; }

    public Integer getFieldIndex() { return this.fieldIndex; }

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

    /**
     * The only type query answering true for this class.
     */
    @Override
    public boolean isItemField()
    {
        return true;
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
