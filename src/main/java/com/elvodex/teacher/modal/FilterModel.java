package com.elvodex.teacher.modal;

/**
 * A search field of the student list: the label shown in the spinner and the field name sent as
 * filterField.
 */
public class FilterModel {
    private final String label;
    private final String filterField;

    public FilterModel(String label, String filterField) {
        this.label = label;
        this.filterField = filterField;
    }

    public String getFilterField() {
        return filterField;
    }

    @Override
    public String toString() {
        return label;
    }
}
