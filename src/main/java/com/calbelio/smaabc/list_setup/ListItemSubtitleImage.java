/*
 * Immutable list entry carrying a title, a second text, two Integer image values, a property
 * index, a field index and a tag. All of these are set once in the constructor and read back
 * through getters. Among its Item type predicates only isItemSubtitleImage returns true, so a
 * holder of an Item can test that flag and cast to reach these values. The two indexes are stored
 * without any range check, so whoever reads them must validate them against whatever structure
 * they index.
 */
package com.calbelio.smaabc.list_setup;

public class ListItemSubtitleImage implements Item{

    private final String title;
    private final String secondText;
    /**
     * Boxed rather than int, so null can be stored here and in imageRight; callers that unbox
     * either value must handle that case.
     */
    private final Integer image;
    private final Integer imageRight;
    private final Integer propertyIndex;
    private final Integer fieldIndex;
    private final Integer tag;

    /**
     * Arguments are stored in declaration order: title, secondText, image, imageRight,
     * propertyIndex, fieldIndex, tag. Because five of them share the Integer type, passing two of
     * them in swapped positions still compiles and silently changes which getter returns which
     * value.
     */
    public ListItemSubtitleImage(String title, String secondText, Integer image, Integer imageRight, Integer propertyIndex , Integer fieldIndex , Integer tag) {
        this.title = title;
        this.secondText = secondText;
        this.image = image;
        this.imageRight = imageRight;
        this.propertyIndex = propertyIndex;
        this.fieldIndex = fieldIndex;
        this.tag = tag;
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

    public Integer getImage() {
        return image;
    }

    public Integer getImageRight() {
        return imageRight;
    }

    /**
     * Returns the stored propertyIndex unchanged; no bounds or null check is made here.
     */
    public Integer getPropertyIndex() {
        return propertyIndex;
    }

    /**
     * Returns the stored fieldIndex unchanged; like propertyIndex it is fixed for the life of the
     * object.
     */
    public Integer getFieldIndex() {

        return fieldIndex;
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

    /**
     * The only predicate answering true in this class; all other overrides return false.
     */
    @Override
    public boolean isItemSubtitleImage() {
        return true;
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
    public boolean isItemArid(){ return false;};
}
