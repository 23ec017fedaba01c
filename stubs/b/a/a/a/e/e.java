// Stand-in for the chart library's axis value formatter (short name e): turns an axis value into a label.
package b.a.a.a.e;

import com.github.mikephil.charting.components.AxisBase;

public abstract class e {

    public abstract String a(float value, AxisBase axis);
}
