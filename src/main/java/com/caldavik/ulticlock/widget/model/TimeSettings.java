package com.caldavik.ulticlock.widget.model;

/**
 * The widget's size in pixels: the grid's width and height, one hour column's width, one row's
 * height, and the height of the buttons and margins around the grid. All values start at 0.
 */
public class TimeSettings {
    private int chromeHeight;
    private int columnWidth;
    private int rowHeight;
    private int gridWidth;
    private int gridHeight;

    public int getGridWidth() {
        return this.gridWidth;
    }

    public void setChromeHeight(int chromeHeight) {
        this.chromeHeight = chromeHeight;
    }

    public int getGridHeight() {
        return this.gridHeight;
    }

    public void setGridWidth(int gridWidth) {
        this.gridWidth = gridWidth;
    }

    public int getColumnWidth() {
        return this.columnWidth;
    }

    public void setGridHeight(int gridHeight) {
        this.gridHeight = gridHeight;
    }

    public int getRowHeight() {
        return this.rowHeight;
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }
}
