/*
 * Holds the fixed data of one input row (title, current text, placeholder and an Integer tag) as
 * an Item whose kind flags report only isItemInput as true. All four values are set once in the
 * constructor and exposed through plain getters, which return them unchanged, null included.
 */
package com.calbelio.smaabc.list_setup;

public class ListItemInput implements Item {
    private final String title;
    private final String text;
    private final String placeHolder;
    /**
     * Boxed Integer, so getTag can return null when no tag was passed; unboxing that null to int
     * would throw a NullPointerException.
     */
    private final Integer tag;

    /**
     * Unlike ListItemInputText, this row takes a title first. The three Strings are positional, so
     * passing text and placeHolder in swapped order compiles unnoticed.
     */
    public ListItemInput(String title, String text, String placeHolder, Integer tag) {
        this.title = title;
        this.text = text;
        this.placeHolder = placeHolder;
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the text given at construction; the field is final, so new text needs a new
     * instance.
     */
    public String getText() {
        return text;
    }

    public String getPlaceHolder() {
        return placeHolder;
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

    /**
     * This is the only true flag. isItemInputText stays false, so this class and ListItemInputText
     * are told apart by these two flags.
     */
    @Override
    public boolean isItemInput() {
        return true;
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
     * Constant like every flag here except isItemInput, which keeps this object's kind fixed.
     */
    @Override
    public boolean isItemArid() {
        return false;
    }
}
