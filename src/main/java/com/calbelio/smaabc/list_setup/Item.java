/*
 * Declares the type checks that the list adapters in this package call on each row, one after
 * another, to choose a layout and then cast the row to a concrete class. An item that answers true
 * to a check must be an instance of the class that adapter casts to for that check, or drawing the
 * row fails with a ClassCastException.
 */
package com.calbelio.smaabc.list_setup;

public interface Item {
	public boolean isSection();
    public boolean isItemBlank();
    public boolean isItemResource();
    public boolean isItemZone();
    public boolean isItemInput();
    public boolean isItemTextOption();
    public boolean isItemTextSubtextOption();
    public boolean isItemSelectLocation();
    public boolean isItemArid();
    public boolean isItemContact();
    public boolean isItemDescription();
    public boolean isItemLargeDescription();
    public boolean isItemCurrentConditions();
    public boolean isItemForecast();
    public boolean isSectionForecast();
    public boolean isItemHourlyForecast();
    public boolean isSectionHourlyForecast();
	public boolean isItemText();
	public boolean isItemSubtitleImage();
	public boolean isItemField();
	public boolean isItemAction();
	public boolean isItemMultipleData();
	public boolean isItemDataImage();
	public boolean isItemOption();
	public boolean isItemSpinner();
	public boolean isItemSchedule();
	public boolean isItemStepper();
	public boolean isItemInputText();
	public boolean isItemSlider();
	public boolean isItemSubtitle();
}
