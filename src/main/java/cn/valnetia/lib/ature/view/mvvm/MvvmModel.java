/*
 * Base view model carrying a String loading stream: MvvmActivity hides its dialog on empty values
 * and shows it otherwise.
 */
package cn.valnetia.lib.ature.view.mvvm;

import androidx.lifecycle.ViewModel;

import cn.valnetia.lib.ature.event.ProtectedUnPeekLiveData;

/**
 * Describe: MVVM ViewModel
 */
public class MvvmModel extends ViewModel {

    public final String TAG = this.getClass().getSimpleName();
    public ProtectedUnPeekLiveData<String> loading = new ProtectedUnPeekLiveData<String>();

}
