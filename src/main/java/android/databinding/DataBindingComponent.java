/*
 * Interface that binding code uses to get three Companion instances, one each from
 * TimeTrackingChartViewModel, FilterViewModel and NewTaskWidgetViewModel.
 */
package android.databinding;

import com.quadaro.meistertask.project.filter.ui.FilterViewModel;
import com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingChartViewModel;
import com.quadaro.meistertask.widget.NewTaskWidgetViewModel;

public interface DataBindingComponent {
    TimeTrackingChartViewModel.Companion getCompanion2();
    FilterViewModel.Companion getCompanion1();
    NewTaskWidgetViewModel.Companion getCompanion3();
}
