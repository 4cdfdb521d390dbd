/*
 * Immutable list entry combining a title, a second text, an integer image value, two integer
 * indices and an integer tag, all fixed at construction and returned by getters. Among its Item
 * type queries only isItemDataImage returns true, so code holding a plain Item can single out this
 * entry kind by that flag. The property and field indices are stored as two separate values.
 * Nothing here checks their range or relates them to each other.
 */
package com.calbelio.smaabc.list_setup;

public class ListItemDataImage implements Item {

    private final String title;
    private final String secondText;
    /**
     * Image held as a boxed Integer; the class only stores and returns it and does not interpret
     * the number.
     */
    private final Integer image;
    /**
     * Property and field indices are kept as a pair, the same pair ListItemField carries, and are
     * returned unchanged; either may be null.
     */
    private final Integer propertyIndex;
    private final Integer fieldIndex;
    private final Integer tag;

    /**
     * Four Integer arguments follow the two strings in the order image, propertyIndex, fieldIndex,
     * tag; since they share a type, passing them in the wrong order compiles silently.
     */
    public ListItemDataImage(String title, String secondText, Integer image, Integer propertyIndex, Integer fieldIndex, Integer tag) {
        this.title = title;
        this.secondText = secondText;
        this.image = image;
        this.propertyIndex = propertyIndex;
        this.fieldIndex = fieldIndex;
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

    public Integer getImage() {
        return this.image;
    }

    public Integer getPropertyIndex() {
        return this.propertyIndex;
    }

    public Integer getFieldIndex() {
        return this.fieldIndex;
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
    public boolean isItemSlider() {
        return false;
    }

    /**
     * Only type query returning true for this class, kept distinct from isItemSubtitleImage, which
     * stays false.
     */
    @Override
    public boolean isItemDataImage() {
        return true;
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
