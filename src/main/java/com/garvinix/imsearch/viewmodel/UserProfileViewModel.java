/*
 * Bindable snapshot of the current user's profile, with each value copied at construction into its
 * own ObservableField. The birthday goes through standardBirthday, while every other value uses a
 * plain getter. Setting a field updates the views bound to it but never writes back to the user
 * entity. Later changes to the entity are not reflected until a new view model is created.
 */
package com.garvinix.imsearch.viewmodel;

import androidx.databinding.ObservableField;

import com.garvinix.imsearch.entity.UserEntity;

import org.jetbrains.annotations.NotNull;

public final class UserProfileViewModel extends androidx.databinding.BaseObservable {
    @NotNull
    private ObservableField<String> avatarUrl;

    @NotNull
    private ObservableField<String> username;

    @NotNull
    private ObservableField<String> birthday;

    @NotNull
    private ObservableField<Integer> height;

    @NotNull
    private ObservableField<Integer> weight;

    @NotNull
    private ObservableField<String> job;

    @NotNull
    private ObservableField<String> desc;

    public UserProfileViewModel() {
        avatarUrl = new ObservableField<String>(UserEntity.CREATOR.getInstance().getAvatar_url());
        username = new ObservableField<String>(UserEntity.CREATOR.getInstance().getUsername());
        // The birthday is the only value taken from a derived method rather than a stored-field
        // getter.
        birthday = new ObservableField<String>(UserEntity.CREATOR.getInstance().standardBirthday());
        height = new ObservableField<Integer>(UserEntity.CREATOR.getInstance().getHeight());
        weight = new ObservableField<Integer>(UserEntity.CREATOR.getInstance().getWeight());
        job = new ObservableField<String>(UserEntity.CREATOR.getInstance().getJob());
        desc = new ObservableField<String>(UserEntity.CREATOR.getInstance().getDesc());
    }

    /**
     * Each getter returns the field object itself, so bound views and callers share it and change
     * values through set. No field is reassigned after construction, so a binding made early stays
     * valid.
     */
    @NotNull
    public final ObservableField<String> getAvatarUrl() {
        return avatarUrl;
    }

    @NotNull
    public final ObservableField<String> getUsername() {
        return username;
    }

    @NotNull
    public final ObservableField<String> getBirthday() {
        return birthday;
    }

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
    public final ObservableField<String> getDesc() {
        return desc;
    }
}
