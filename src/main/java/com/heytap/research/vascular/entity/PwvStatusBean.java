package com.heytap.research.vascular.entity;

/**
 * One status choice in the PWV status dialog: its name, its type (0 coffee, 1 tea, 2 alcohol, 3 meal, 4 smoking,
 * 5 exercise, 6 bath, 7 medicine, 8 stayed up late) and whether it is picked.
 */
public class PwvStatusBean {
    private String name;
    private int type;
    private boolean selected;

    public PwvStatusBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
