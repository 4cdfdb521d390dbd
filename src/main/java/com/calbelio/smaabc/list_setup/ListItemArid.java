/*
 * Immutable list entry carrying a title, an integer tag and an integer index, all fixed at
 * construction and exposed through getters. Among its Item type queries only isItemArid returns
 * true, so code holding a plain Item can recognise this entry kind from that single flag. The
 * index is stored alongside the tag but independently of it. Nothing here checks either value or
 * relates them to a position in any list.
 */
package com.calbelio.smaabc.list_setup;

public class ListItemArid implements Item {

    private final String title;
    private final Integer tag;
    /**
     * Index held as a boxed Integer like the tag; null is allowed, and getIndex hands back
     * whatever the constructor received.
     */
    private final Integer index;

    /**
     * Argument order is title, tag, index; swapping the two Integer arguments compiles silently
     * because both have the same type.
     */
    public ListItemArid(String title, Integer tag, Integer index) {
        this.title = title;
        this.tag = tag;
        this.index = index;
    }


    public String getTitle() {
        return this.title;
    }

    public Integer getTag() {
        return this.tag;
    }

    @Override
    public boolean isSection() {
        return false;
    }

    public Integer getIndex() {
        return this.index;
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
    public boolean isItemAction() {
        return false;
    }

    @Override
    public boolean isItemText() {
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
    public boolean isItemResource() { return false; }

    @Override
    public boolean isItemSubtitleImage() {
        return false;
    }

    @Override
    public boolean isItemTextSubtextOption() { return false; }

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

    /**
     * Sole true answer among the type queries; any query added to Item must return false here to
     * keep this flag unambiguous.
     */
    @Override
    public boolean isItemArid() {
        return true;
    }
}
