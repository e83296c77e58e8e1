/*
 * Shows a grid of preset training goals and tracks which one is picked. When the view is created,
 * the subclass supplies the goal list, the default index, and how a value and its unit are shown.
 * The base class then binds the views, fills a three-column grid, preselects the default goal and
 * keeps the chosen value in goalValue, which callers read through getGoalValue. A click marks only
 * the tapped item as checked and updates the goal text.
 */
package com.caltenex.band.my.health.training;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltenex.band.dafit.R;
import com.caltenex.band.my.health.training.adapter.GpsTrainingGoalAdapter;
import com.caltenex.band.my.health.training.model.TrainingGoalType;
import com.caltenex.band.my.home.health.decoration.GridSpacingItemDecoration;
import com.caltenex.band.my.model.GpsTrainingGoalModel;
import com.caltenex.band.my.model.band.provider.BandUnitSystemProvider;
import com.dravelio.dafit.module.common.baseui.BaseFragement;

import com.dravelio.dafit.module.common.utils.DensityUtils;

import java.util.List;

/**
 * Subclasses name the kind of goal through getGoalType; the base class only stores and displays
 * the chosen value.
 */
public abstract class BaseGpsTrainingGoalFragment extends BaseFragement {
    @BindView(R.id.tv_training_goal)
    TextView tvTrainingGoal;
    @BindView(R.id.tv_training_goal_unit)
    TextView tvTrainingGoalUnit;
    @BindView(R.id.rcv_goal_list)
    RecyclerView rcvGoalList;
    Unbinder unbinder;

    /**
     * Read once, when the fragment instance is created, so a later unit change does not reach an
     * existing fragment.
     */
    protected boolean isImperialUnits = BandUnitSystemProvider.isImperialSystem();
    /**
     * Stays 0 until onCreateView selects the default goal; after that it follows each selection.
     */
    private float goalValue = 0;

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rcvGoalList.setLayoutManager(layoutManager);
        rcvGoalList.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(getContext(), 10.0F), false));
        GpsTrainingGoalAdapter adapter = new GpsTrainingGoalAdapter();
        adapter.setNewData(getGoalModels());
        rcvGoalList.setAdapter(adapter);

        // Runs after setNewData and setAdapter because it reads the adapter's data and notifies
        // the adapter of the change.
        selectDefaultGoal(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the clicked position is set checked and every other item is unchecked,
                // which clears the previous choice wherever it was.
                List data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    GpsTrainingGoalModel goalModel = (GpsTrainingGoalModel) data.get(i);
                    goalModel.setChecked(i == position);
                    if (i == position) {
                        float goalValue = goalModel.getValue();
                        // The local goalValue shadows the field, hence the qualified assignment.
                        BaseGpsTrainingGoalFragment.this.goalValue = goalValue;
                        updateGoalText(goalValue);
                    }
                }
                // A full refresh, because the old and new checked items can be anywhere in the
                // list.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void selectDefaultGoal(GpsTrainingGoalAdapter adapter) {
        int defaultIndex = getDefaultGoalIndex();
        // getDefaultGoalIndex must fall within the list from getGoalModels; with 6 models only 0
        // to 5 are valid, and any other index fails on get.
        GpsTrainingGoalModel defaultGoalModel = adapter.getData().get(defaultIndex);
        defaultGoalModel.setChecked(true);

        float defaultGoalValue = defaultGoalModel.getValue();
        this.goalValue = defaultGoalValue;
        updateGoalText(defaultGoalValue);
        // Only this item changed, so a single-item refresh is enough.
        adapter.notifyItemChanged(defaultIndex);
    }

    private void updateGoalText(float goalValue) {
        tvTrainingGoal.setText(formatGoalValue(goalValue));
    }

    protected abstract List<GpsTrainingGoalModel> getGoalModels();

    protected abstract int getDefaultGoalIndex();

    public abstract TrainingGoalType getGoalType();

    public float getGoalValue() {
        return goalValue;
    }

    /**
     * Turns the numeric goal into the text shown in tvTrainingGoal; it is called for the default
     * goal and again on each click.
     */
    protected abstract String formatGoalValue(float goalValue);

    protected abstract String getGoalUnit();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gps_training_goal, container, false);
        // Binding must come before initRecyclerView and the unit text, because both use the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        tvTrainingGoalUnit.setText(getGoalUnit());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so nothing may touch them after onDestroyView.
        unbinder.unbind();
    }
}
