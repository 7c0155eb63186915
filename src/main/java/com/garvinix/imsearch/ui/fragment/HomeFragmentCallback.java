package com.garvinix.imsearch.ui.fragment;

import e.f.a.j;
import e.f.a.k;

import java.util.List;

public final class HomeFragmentCallback implements k {
    public final HomeFragment fragment;

    public HomeFragmentCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // e.f.a.k
    public void b(List list, boolean z) {
        // Routes the permission result back to the fragment held since this callback was built.
        HomeFragment$onResume$1.onPermissionResult(this.fragment, list, z);
    }

    @Override // e.f.a.k
    public void a(List list, boolean z) {
        j.a(this, list, z);
    }
}
