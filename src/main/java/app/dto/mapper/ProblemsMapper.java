/*
 * Converts a list of ProblemDto into Problem models, one for each entry and in the same order.
 * Each severity becomes a Problem.Severity singleton, and each option becomes a Problem.Option.
 * The input list must be non-null, and every element is cast to ProblemDto.
 */
package app.dto.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import model.Problem;

import problems.ProblemDto;

public final class ProblemsMapper {

    public final List<Problem> mapProblems(List problemsDto) {
        Intrinsics.checkNotNullParameter(problemsDto, "problemsDto");
        Iterable problemDtos = problemsDto;
        // The output is presized to the input size, or to 10 when the input is not a Collection.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(problemDtos, 10));

        for (Object item : problemDtos) {
            ProblemDto problemDto = (ProblemDto) item;

            String id = problemDto.getId();
            String title = problemDto.getTitle();
            String description = problemDto.getDescription();

            ProblemDto.SeverityDto severityDto = problemDto.getSeverity();
            Problem.Severity severity;
            // A null severity throws NullPointerException here. Only CRITICAL, HIGH, MEDIUM and
            // IMPORTANT have their own cases.
            switch (severityDto) {
                case CRITICAL: {
                    severity = Problem.Severity.Critical.INSTANCE;
                    break;
                }
                case HIGH: {
                    severity = Problem.Severity.High.INSTANCE;
                    break;
                }
                case MEDIUM: {
                    severity = Problem.Severity.Medium.INSTANCE;
                    break;
                }
                case IMPORTANT: {
                    severity = Problem.Severity.Important.INSTANCE;
                    break;
                }
                // Every remaining constant maps to Low, so a newly added severity would silently
                // be treated as low.
                default: {
                    severity = Problem.Severity.Low.INSTANCE;
                }
            }

            Iterable optionDtos = problemDto.getOptions();
            List options;

            // Null options stay null rather than becoming an empty list, while an empty options
            // list stays empty. Callers must therefore handle both forms.
            if (optionDtos != null) {
                Collection mappedOptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(optionDtos, 10));

                for (Object optionItem : optionDtos) {
                    ProblemDto.OptionDto optionDto = (ProblemDto.OptionDto) optionItem;
                    // The Option constructor takes the text first and the key second.
                    mappedOptions.add(new Problem.Option(optionDto.getText(), optionDto.getKey()));
                }

                options = (List) mappedOptions;
            } else {
                options = null;
            }

            destination.add(new Problem(id, title, description, severity, options));
        }

        return (List) destination;
    }
}
