// Stands in for the health data engine SDK's data types (see com.heytap.databaseengine.a_2).
package com.heytap.databaseengine.apiv3.data;

import java.util.Arrays;
import java.util.List;

public final class DataType {
    public static final DataType TYPE_DAILY_ACTIVITY_COUNT = new DataType("daily_activity_count",
            Element.ELEMENT_STEP, Element.ELEMENT_CALORIE, Element.ELEMENT_WORK_MINUTE, Element.ELEMENT_MOVE_TIME,
            Element.ELEMENT_STEP_GOAL, Element.ELEMENT_CALORIE_GOAL, Element.ELEMENT_DISTANCE);

    private final String name;
    private final List<Element> elements;

    private DataType(String name, Element... elements) {
        this.name = name;
        this.elements = Arrays.asList(elements);
    }

    public String getName() {
        return name;
    }

    public List<Element> getElements() {
        return elements;
    }
}
