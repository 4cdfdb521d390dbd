/*
 * List entry with a title, a second text, a type, an index and a tag. The tag is the one field
 * that can change after construction, through setTag. Among its Item type predicates only
 * isItemOption returns true, while isItemTextOption returns false, so code dispatching on these
 * flags treats it as an option entry. The type and index are stored unvalidated and returned as
 * given.
 */
package com.calbelio.smaabc.list_setup;

public class ListItemTextOption implements Item {

    private final String title;
    private final String secondText;
    /**
     * Not final because setTag replaces it. Every other field is fixed at construction, so the tag
     * is the only state a caller can alter on this object.
     */
    private Integer tag;
    private final Integer type;
    private final Integer index;

    /**
     * Parameter order is title, secondText, tag, type, index. The three trailing Integers can be
     * passed in swapped positions without a compile error.
     */
    public ListItemTextOption(String title, String secondText, Integer tag, Integer type, Integer index) {

        this.title = title;
        this.secondText = secondText;
        this.tag = tag;
        this.type = type;
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public String getSecondText() {
        return secondText;
    }

    public Integer getTag() {
        return tag;
    }

    /**
     * Overwrites the tag with no check. For example, after setTag(3), getTag returns 3 until the
     * next call. Passing null makes getTag return null from then on.
     */
    public void setTag(Integer i) {
        tag = i;
    }

    public Integer getType() {
        return type;
    }

    public Integer getIndex() {
        return index;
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

    /**
     * The only predicate that answers true in this class; all the others, including
     * isItemTextOption, return false.
     */
    @Override
    public boolean isItemOption() {
        return true;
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
    public boolean isItemMultipleData() {
        return false;
    }

    @Override
    public boolean isItemArid(){ return false;};
}
