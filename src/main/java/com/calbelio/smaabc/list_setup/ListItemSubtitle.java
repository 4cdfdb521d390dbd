/*
 * Immutable list entry holding a title, a second line of text and an Integer tag, each read back
 * through a plain getter. It implements Item by answering every type predicate with a constant,
 * and isItemSubtitle is the only one that returns true. Code holding an Item can therefore test
 * that flag and then cast to reach the two strings and the tag. No field changes after
 * construction, so the values seen through the getters are the ones passed to the constructor.
 */
package com.calbelio.smaabc.list_setup;

public class ListItemSubtitle implements Item {

    private final String title;
    private final String secondText;
    private final Integer tag;

    /**
     * Stores title, secondText and tag exactly as given, with no null checks, so a null argument
     * comes back unchanged from its getter.
     */
    public ListItemSubtitle(String title, String secondText, Integer image, Integer tag) {
        this.title = title;
        this.secondText = secondText;
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public String getSecondText() {
        return secondText;
    }

    /**
     * The tag is a boxed Integer and may be null if the constructor received null, in which case
     * unboxing it to int at the caller throws NullPointerException.
     */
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

    /**
     * This is the single predicate that answers true here; every other override in the class
     * returns false, so the kind checks never overlap for this type.
     */
    @Override
    public boolean isItemSubtitle() {
        return true;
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
    public boolean isItemMultipleData() {
        return false;
    }

    @Override
    public boolean isItemArid() {
        return false;
    }
}
