/*
 * Lists the GPS sports as icon-and-name rows in a vertical RecyclerView. Tapping a row opens
 * GpsTrainingGoalActivity with that row's display name, which is passed on as the training name
 * and set as the title of the map screen.
 */
package com.caltenex.band.my.health.training;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltenex.band.dafit.R;
import com.caltenex.band.my.health.training.adapter.GpsTrainingAdapter;
import com.caltenex.band.my.model.GpsTrainingModel;

import java.util.Arrays;

/**
 * The sports that can be trained with GPS. Choosing one opens the goal screen for it.
 */
public class GpsTrainingActivity extends AppCompatActivity {
    @BindView(R.id.rcv_gps_training)
    RecyclerView rcvGpsTraining;

    /**
     * Takes no extras, since the list of sports is fixed in onCreate.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, GpsTrainingActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_training);
        ButterKnife.bind(this);

        GpsTrainingAdapter adapter = new GpsTrainingAdapter();
        // Rows are built from string resources, so the name passed on is the localized label
        // rather than a fixed key.
        adapter.setNewData(Arrays.asList(
                new GpsTrainingModel(R.drawable.ic_gps_training_walking, getString(R.string.gps_training_walking)),
                new GpsTrainingModel(R.drawable.ic_gps_training_running, getString(R.string.gps_training_running)),
                new GpsTrainingModel(R.drawable.ic_gps_training_cycling, getString(R.string.gps_training_cycling))));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns the model at the tapped position of the list set above, whose
                // name becomes the training name.
                GpsTrainingModel model = (GpsTrainingModel) adapter.getItem(position);
                startActivity(GpsTrainingGoalActivity.getCallingIntent(GpsTrainingActivity.this, model.getName()));
            }
        });
        rcvGpsTraining.setLayoutManager(new LinearLayoutManager(this));
        rcvGpsTraining.setAdapter(adapter);
    }

    void onBackClick() {
        finish();
    }
}
