/*
 * Bindable holder for the profile form fields. Each field is seeded once at construction from the
 * current UserEntity instance. Height, weight and job come from that entity's default methods,
 * while wx and desc are taken as stored. Setting a field updates views bound to it, but nothing
 * here writes the value back to the entity.
 */
package com.garvinix.imsearch.viewmodel;

import androidx.databinding.ObservableField;

import com.garvinix.imsearch.entity.UserEntity;

import org.jetbrains.annotations.NotNull;

public final class ProfileDefaultsViewModel extends androidx.databinding.BaseObservable {
    @NotNull
    private ObservableField<Integer> height;

    @NotNull
    private ObservableField<Integer> weight;

    @NotNull
    private ObservableField<String> job;

    @NotNull
    private ObservableField<String> wx;

    @NotNull
    private ObservableField<String> desc;

    /**
     * The entity is read only here. Later changes to the user are not seen until a new view model
     * is built.
     */
    public ProfileDefaultsViewModel() {
        height = new ObservableField<Integer>(UserEntity.CREATOR.getInstance().defaultHeight());
        weight = new ObservableField<Integer>(UserEntity.CREATOR.getInstance().defaultWeight());
        job = new ObservableField<String>(UserEntity.CREATOR.getInstance().defaultJob());
        wx = new ObservableField<String>(UserEntity.CREATOR.getInstance().getWx());
        desc = new ObservableField<String>(UserEntity.CREATOR.getInstance().getDesc());
    }

    /**
     * Getters return the field objects themselves, so callers change values through set. After
     * construction the references are never reassigned.
     */
    @NotNull
    public final ObservableField<Integer> getHeight() {
        return height;
    }

    @NotNull
    public final ObservableField<Integer> getWeight() {
        return weight;
    }

    @NotNull
    public final ObservableField<String> getJob() {
        return job;
    }

    @NotNull
    public final ObservableField<String> getWx() {
        return wx;
    }

    @NotNull
    public final ObservableField<String> getDesc() {
        return desc;
    }
}
