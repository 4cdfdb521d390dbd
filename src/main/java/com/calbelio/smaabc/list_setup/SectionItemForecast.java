/*
 * Holds six forecast slots, each made of a String value and an Integer image, all passed
 * positionally to one constructor. The values are final while the images are not. Neither group
 * has a getter, so only code in the same package can read them, and it must access the fields
 * directly. Among its Item type predicates only isSectionForecast returns true, and isItemForecast
 * returns false, so a check on isItemForecast does not select this entry.
 */
package com.calbelio.smaabc.list_setup;

/**
 * Class with the information of each forecast component
 */
public class SectionItemForecast implements Item{

    /**
     * Package-private and final: code in the same package reads these six strings directly. The
     * numeric suffix 1 to 6 matches the position of each string among the constructor's first six
     * arguments.
     */
    final String value1;
    final String value2;
    final String value3;
    final String value4;
    final String value5;
    final String value6;
    /**
     * These image fields are not final, so code in the same package may reassign an image slot
     * after construction, unlike the value fields.
     */
    Integer image1;
    Integer image2;
    Integer image3;
    Integer image4;
    Integer image5;
    Integer image6;


    /**
     * Takes twelve positional arguments: six Strings, then six Integers. For example, the seventh
     * argument becomes image1 and the twelfth becomes image6. Swapping two arguments of the same
     * type compiles silently and moves the data to the wrong slot.
     */
    public SectionItemForecast(String value1,String value2, String value3, String value4,String value5, String value6, Integer image1, Integer image2, Integer image3, Integer image4, Integer image5, Integer image6){

        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;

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

    /**
     * The only predicate that returns true here; every other override in this class, including
     * isItemForecast and isSectionHourlyForecast, returns false.
     */
    @Override
    public boolean isSectionForecast() {
        return true;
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
