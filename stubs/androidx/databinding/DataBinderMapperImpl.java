// Stand-in for the mapper the data-binding build generates for the app: merges the app's module mappers.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * The app's module mappers (each brings its dependencies), then the library modules' mappers they
     * depend on, so these answer while a module mapper naming them still waits. They are generated
     * with the app and compile after this runtime, so they are found by name; one not built yet is
     * left out, and one added twice is asked once.
     */
    static final String[] MODULE_MAPPERS = {
            "com.quadaro.meistertask.DataBinderMapperImpl",
            "com.quadaro.meistertask.home.DataBinderMapperImpl",
            "com.quadaro.sharedUi.DataBinderMapperImpl",
            "com.quadaro.shared.DataBinderMapperImpl",
            "com.quadaro.meisterkit.DataBinderMapperImpl",
    };

    DataBinderMapperImpl() {
        for (String name : MODULE_MAPPERS) {
            try {
                addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError notBuilt) {
                // not part of this build yet
            }
        }
    }
}
