/*
 * Supplies PostFragmentViewModel instances to the ViewModelProvider, each built with the single
 * repository passed in.
 */
package com.brirovio.share.teams.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brirovio.share.teams.repository.PostFragmentRepository;

public class PostFragmentViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private PostFragmentRepository postFragmentRepository;

    public PostFragmentViewModelFactory(PostFragmentRepository postFragmentRepository) {
        this.postFragmentRepository = postFragmentRepository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The requested class is ignored, so each call creates a new PostFragmentViewModel sharing
        // the same repository.
        return (T) new PostFragmentViewModel(postFragmentRepository);
    }
}
