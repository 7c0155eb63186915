/*
 * Process-wide holder for a single list of moments, which is null until something sets it. The
 * list lives in a static field, so all callers share one reference, and the setter replaces it
 * rather than copying it.
 */
package com.garvinix.imsearch.viewmodel;

import androidx.annotation.Nullable;

import com.garvinix.imsearch.entity.MomentEntity;

import java.util.List;

public final class MomentCache {
    public static final MomentCache INSTANCE = new MomentCache();

    @Nullable
    private static List<MomentEntity> moments;

    private MomentCache() {
    }

    @Nullable
    public final List<MomentEntity> getMoments() {
        return moments;
    }

    public final void setMoments(@Nullable List<MomentEntity> value) {
        moments = value;
    }
}
