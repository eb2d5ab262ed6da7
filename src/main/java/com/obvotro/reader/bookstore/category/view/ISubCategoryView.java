/*
 * Marker view type for the sub-category screen; it adds no methods beyond IView.
 */
package com.obvotro.reader.bookstore.category.view;

import com.obvotro.reader.base.v.IView;

public interface ISubCategoryView extends IView {

}
