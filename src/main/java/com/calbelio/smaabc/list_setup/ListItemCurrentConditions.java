/*
 * Mutable list entry holding four text values and an integer tag, each readable through a getter
 * and replaceable through a setter after construction. Its fields are package-private and not
 * final, so classes in the same package can also change them directly. Among its Item type queries
 * only isItemCurrentConditions returns true, letting code holding a plain Item recognise it.
 * Because the state can change, a caller that keeps a reference sees later edits made through the
 * setters.
 */
package com.calbelio.smaabc.list_setup;

public class ListItemCurrentConditions implements Item {

    String mainText;
    String secondText;
    String thirdText;
    String fourthText;
    /**
     * Stored boxed, but getTag and setTag use int, so the value is unboxed on every read.
     */
    Integer tag;

    public ListItemCurrentConditions(String mainText, String secondText, String thirdText, String fourthText, Integer tag) {
        this.mainText = mainText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.tag = tag;
    }

    public String getMainText()
    {
        return this.mainText;
    }
    public void setMainText(String mainText)
    {
        this.mainText = mainText;
    }

    public String getSecondText()
    {
        return this.secondText;
    }
    public void setSecondText(String secondText)
    {
        this.secondText = secondText;
    }

    public String getThirdText()
    {
        return this.thirdText;
    }
    public void setThirdText(String thirdText)
    {
        this.thirdText = thirdText;
    }

    public String getFourthText()
    {
        return this.fourthText;
    }
    public void setFourthText(String fourthText)
    {
        this.fourthText = fourthText;
    }

    /**
     * Unboxes the stored Integer, so if the constructor received a null tag this call throws
     * NullPointerException instead of returning a value.
     */
    public int getTag() {
        return tag;
    }

    /**
     * Takes a primitive, so once set through here the tag can no longer be null and getTag cannot
     * throw.
     */
    public void setTag(int tag) {
        this.tag = tag;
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
    public boolean isItemTextSubtextOption() { return false; }

    @Override
    public boolean isItemStepper() {
        return false;
    }

    @Override
    public boolean isItemSelectLocation() {
        return false;
    }

    /**
     * The single type query answering true here; every other query, including the forecast and
     * section ones, returns false.
     */
    @Override
    public boolean isItemCurrentConditions() {
        return true;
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
