package app.widget;

public final class StyleableAttributes {

    // Attribute set read by StateIndicatorLayout; the position of each entry is the index used there.
    public static final int[] styleableAttributes = new int[]{
            android.R.attr.textColor, 2130903130, 2130903131, 2130903132, 2130903133, 2130903134, 2130903135,
            2130903136, 2130903137, 2130903138, 2130903139, 2130903140, 2130903172, 2130903173, 2130903174, 2130903175,
            2130903176, 2130903468, 2130903477, 2130903478, 2130903613, 2130903719, 2130903720, 2130903721, 2130903722,
            2130903723, 2130903724, 2130903725, 2130903972, 2130904064
    };

}
