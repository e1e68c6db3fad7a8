/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.quadaro.meistertask.viewmodel.adapter;

public class SearchListAdapterViewModel {
}
