/*
 * Turns a stream of mixed commands into language-change status results. LanguageChangeFlow keeps
 * only ChangeLanguage commands. transformLatest runs one change per command and cancels a run
 * still in progress when a newer command arrives. A run emits a started result, selects the
 * language, logs in again, refreshes filters and invalidates the invoker, then emits a succeeded
 * result. If any step throws an Exception, the run restores the earlier language and emits a
 * failed result.
 */
package app.sound3

import filters.FiltersRepository
import invoker.CommandInvoker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import language.LocaleSelector
import language.LocaleSource
import app.session2.LoginType
import app.session2.LoginUseCase

class LanguageChangeCommand(
    private val getCurrentLanguageLazy: Lazy<LocaleSource>,
    private val selectLanguageLazy: Lazy<LocaleSelector>,
    private val restartSessionLazy: Lazy<LoginUseCase>,
    private val commandInvoker: CommandInvoker,
    private val filtersRepository: FiltersRepository,
) : CommandTransform {
    override fun transform(commands: Flow<Any?>): Flow<Any?> {
        return LanguageChangeFlow(commands)
            .transformLatest { languageChangeAction ->
                val oldLanguage = getCurrentLanguageLazy.value.getLanguage()
                val selectionFlow = flow<Any?> {
                    val newLanguage = languageChangeAction.language

                    // Nothing to do when the requested language is already active
                    if (newLanguage == oldLanguage) return@flow

                    emit(TileStatus.Result.ChangeLanguageStarted)

                    selectLanguageLazy.value.select(languageChangeAction.language)
                    // These steps run in this order; a throw from any of them skips the later
                    // steps and the succeeded result.
                    restartSessionLazy.value.login(LoginType.Default)
                    filtersRepository.refresh()
                    commandInvoker.invalidate()
                    emit(TileStatus.Result.ChangeLanguageSucceeded)
                }.catch { throwable ->
                    if (throwable is Exception) {
                        // Restores the previous language before reporting the failure
                        selectLanguageLazy.value.select(oldLanguage)
                        emit(TileStatus.Result.ChangeLanguageFailed(throwable, languageChangeAction.language))
                    }
                }
                emitAll(selectionFlow)
            }
    }
}

// Passes on only the language change commands of the upstream flow
class LanguageChangeFlow(private val commands: Flow<Any?>) : Flow<MainCommand.ChangeLanguage> {
    override suspend fun collect(collector: FlowCollector<MainCommand.ChangeLanguage>) {
        // Every upstream value passes through the wrapping collector, which forwards only
        // ChangeLanguage commands and drops the rest, null included.
        commands.collect(LanguageChangeCollector(collector))
    }

    private class LanguageChangeCollector(private val downstream: FlowCollector<MainCommand.ChangeLanguage>) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is MainCommand.ChangeLanguage) {
                downstream.emit(value)
            }
        }
    }
}
