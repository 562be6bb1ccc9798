// Stands in for the health data engine SDK's data elements (see com.heytap.databaseengine.a_2):
// calories are in calories (the client divides by 1000), times in minutes, distance in metres.
package com.heytap.databaseengine.apiv3.data;

public final class Element {
    public static final Element ELEMENT_STEP = new Element("step");
    public static final Element ELEMENT_CALORIE = new Element("calorie");
    public static final Element ELEMENT_WORK_MINUTE = new Element("workMinute");
    public static final Element ELEMENT_MOVE_TIME = new Element("moveTime");
    public static final Element ELEMENT_STEP_GOAL = new Element("stepGoal");
    public static final Element ELEMENT_CALORIE_GOAL = new Element("calorieGoal");
    public static final Element ELEMENT_DISTANCE = new Element("distance");
    private static final Element[] ALL = {ELEMENT_STEP, ELEMENT_CALORIE, ELEMENT_WORK_MINUTE, ELEMENT_MOVE_TIME,
        ELEMENT_STEP_GOAL, ELEMENT_CALORIE_GOAL, ELEMENT_DISTANCE};

    private final String name;

    private Element(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static Element named(String name) {
        for (Element element : ALL) {
            if (element.name.equals(name)) {
                return element;
            }
        }
        return null;
    }
}
