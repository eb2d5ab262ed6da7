package com.obvotro.reader.api.service;

import com.obvotro.reader.api.entry.GenderCategory;
import com.obvotro.reader.api.entry.LargessBook;
import com.obvotro.reader.api.entry.Result;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 性别偏好: the categories offered to a reader of a gender ("1" male, "2" female) and the books
 * given for the chosen categories (comma-separated ids; gender "3" = none chosen).
 */
public interface GenderService {

    @GET("book/genderCategories")
    Observable<Result<List<GenderCategory>>> getGenderCategories(@Query("gender") String gender);

    @GET("book/largessBooks")
    Observable<Result<List<LargessBook>>> getLargessBooks(@Query("gender") String gender, @Query("categoryIds") String categoryIds);
}
